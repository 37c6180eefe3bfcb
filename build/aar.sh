#!/usr/bin/env bash
# Hands the AARs that Maven copied to target/aars to the build: their classes.jar goes on the class
# path (target/classes; the test-only androidx.test ones to target/test-classes), and their res/
# goes, after the app's own, to aapt, which writes R for the app, the base module and each library.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(-S src/main/res)
packages=com.tortalia.basemodle
for aar in "$out"/aars/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  case "$(basename "$dir")" in
    androidx.test.*) classes="$out/test-classes" ;;
    *) classes="$out/classes" ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  [ "$classes" = "$out/classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$out/generated-sources/r" -F "$out/app.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/app.ap_
android_custom_package=com.android.x007_12
PROPS
# The stand-in server's TLS key and certificate for the user server api.example, made once; the pom
# gives it to the tests as standin.keystore (the server) and javax.net.ssl.trustStore (the app).
[ -f "$out/standin.p12" ] || keytool -genkeypair -alias api.example -keyalg RSA -dname CN=api.example \
  -ext SAN=dns:api.example -validity 3650 -storetype PKCS12 -keystore "$out/standin.p12" -storepass standin
