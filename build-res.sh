#!/bin/bash
# Build steps Maven has no plugin for: unzips each AAR's classes.jar (app AARs into target/classes,
# test-only ones into target/test-classes), makes R and the resource apk with Debian's aapt, hands
# the apk to Robolectric, and compiles the empty native libraries that MyApplication loads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/generated-sources/r target/native target/aar/unpacked
res=(-S src/main/res); pkgs=()
for a in target/aar/all/*.aar; do
  name=$(basename "$a" .aar); d=target/aar/unpacked/$name; rm -rf "$d"; unzip -qo "$a" -d "$d"
  out=target/test-classes; [ -f "target/aar/main/$name.aar" ] && out=target/classes
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; }
  if [ "$out" = target/classes ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  ${extra:+--extra-packages "$extra"} -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lorbezo.lewen.lewen
P
for lib in live-openh264 QuCore-ThirdParty; do
  gcc -shared -fPIC -o "target/native/lib$lib.so" stubs/native/empty.c
done
# The stand-in server's TLS key and certificate (target/tls/stand-in.p12; the surefire argLine hands it to the server
# as javax.net.ssl.keyStore and to the app as javax.net.ssl.trustStore), for the server's name and each scheme-less
# *.example host in the code: the OSS SDK reaches those endpoints (custom domains, so without the bucket) over https.
rm -rf target/tls; mkdir -p target/tls
san=dns:localhost,ip:127.0.0.1
for h in $(grep -rhoE '"[a-z0-9.-]+\.example"' src/main/java | tr -d '"' | sort -u); do san+=",dns:$h"; done
keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
  -ext "SAN=$san" -storetype PKCS12 -keystore target/tls/stand-in.p12 -storepass lewen-stand-in 2>/dev/null
