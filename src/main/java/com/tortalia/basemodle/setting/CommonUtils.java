/*
 * Wraps the greenDAO session held by a DaoManager to insert, update, delete and query ScanHistory
 * rows. The constructor calls initManager with the given context, and every method after it relies
 * on that call having run before getDaoSession is used. The update, delete and batch insert catch
 * any exception and report the outcome as a boolean, while insertHis lets exceptions reach the
 * caller. The query methods filter with SQL LIKE, so a value with no wildcard only matches rows
 * equal to it.
 */
package com.tortalia.basemodle.setting;

import android.content.Context;

import com.scanhistory.dao.ScanHistoryDao;
import com.scanhistory.entity.ScanHistory;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 数据库操作类
 */

public class CommonUtils {
    private DaoManager daoManager;

    /**
     * initManager runs on the passed manager every time an instance is built, not only once.
     */
    public CommonUtils(Context context, DaoManager daoManager){
        this.daoManager = daoManager;
        daoManager.initManager(context);
    }

    public boolean insertHis(ScanHistory scanHistory) {
        // insert returns the new row id, and -1 counts as failure; an exception thrown here is not
        // caught, unlike in the other write methods.
        long id = daoManager.getDaoSession()
                .insert(scanHistory);
        if (id != -1)
            return true;
        else
            return false;
    }


    /**
     * All rows are written with insertOrReplace inside one transaction, so a row whose key already
     * exists is overwritten rather than added twice; if any write throws, runInTx rolls the
     * transaction back and the method returns false.
     */
    public boolean inserMultHis(final List<ScanHistory> histories) {
        boolean flag = false;
        try {
            //开始事务
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (ScanHistory history : histories) {
                        daoManager.getDaoSession().insertOrReplace(history);
                    }
                }
            });
            // Reached only when runInTx returns normally; an empty list also ends up here and
            // gives true.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 更新一条数据
     */
    public boolean updateHis(ScanHistory scanHistory) {
        boolean flag = false;
        try {
            daoManager.getDaoSession().update(scanHistory);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 删除数据--更具实体类
     */
    public boolean deleteHis(ScanHistory user) {
        boolean flag = false;
        try {
            daoManager.getDaoSession().delete(user);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 标识主键查询对象
     */
    public ScanHistory listOneHis(long key) {
        // load looks the row up by primary key and returns null when no row has that key.
        return daoManager.getDaoSession().load(ScanHistory.class,key);

    }


    public List<ScanHistory> listAll() {
        return daoManager.getDaoSession().loadAll(ScanHistory.class);
    }


    /**
     * 本地查询SQL语句
     */
    public void queryNative(){
        String where = "where name like ? and _id > ?";
        daoManager.getDaoSession().queryRaw(ScanHistory.class,where,"%l%","6");
    }


    /**
     * phone goes straight into LIKE, so "138%" matches every phone starting with 138, while a
     * plain number matches only rows equal to it.
     */
    public List<ScanHistory> queryBuilder(String phone){
        QueryBuilder<ScanHistory> qb = daoManager.getDaoSession()
                .queryBuilder(ScanHistory.class);
        List<ScanHistory> histories = qb
                .where(ScanHistoryDao.Properties.Phone.like(phone))
                .list();

        return histories;
    }

    public List<ScanHistory> queryBuilder(String url,String phone) {
        QueryBuilder<ScanHistory> qb = daoManager.getDaoSession()
                .queryBuilder(ScanHistory.class);
        // Chained where calls are joined with AND, so a row must match both the phone and the url
        // pattern.
        List<ScanHistory> histories = qb
                .where(ScanHistoryDao.Properties.Phone.like(phone))
                .where(ScanHistoryDao.Properties.Url.like(url))
                .list();
        return histories;
    }

    public List<ScanHistory> queryBuilderByTime(String time) {
        QueryBuilder<ScanHistory> qb = daoManager.getDaoSession()
                .queryBuilder(ScanHistory.class);
        // The time string is also used as a LIKE pattern; callers pass the stored text to find
        // rows with exactly that time.
        List<ScanHistory> histories = qb
                .where(ScanHistoryDao.Properties.Time.like(time))
                .list();
        return histories;
    }

}
