#!/usr/bin/env bash
# Compiles the manifest, src/main/res, src/main/assets and every unpacked AAR's res with Debian's aapt
# into the R classes (the app's and each AAR package's) and the resource APK that Robolectric reads;
# puts each AAR's classes into target/classes for the compile and the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AARS=$T/aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for a in $AARS/*.aar $T/test-aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
res=(-S src/main/res)
pkgs=()
for d in $AARS/*/; do
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unpacked" ]; then
    (cd $T/classes && unzip -qo "$OLDPWD/$d/classes.jar" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? = 11 ]) && touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets --auto-add-overlay \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.honeydew.videostatuslyrical.statusdownloader
PROPS
