#!/usr/bin/env bash
# Build step (pom.xml, generate-sources). Maven puts no AAR on a class path: this unpacks the AARs
# that it copied to target/aars, compile ones into target/classes and test ones into target/test-libs,
# then Debian's aapt makes R for the app and for each library package, and the resources apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -eu
t=target app=com.evnoza.iqama.status.saudi.saudiiqamastatus
rm -rf $t/aar $t/test-libs
mkdir -p $t/aar $t/classes $t/test-libs/com/android/tools $t/generated-sources/r
res=() pkgs=()
for a in $t/aars/*/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  case $a in
    */test/*) out=$t/test-libs ;;
    *) out=$t/classes
       pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
       [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res") ;;
  esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ ! -f "$j" ] || unzip -qo "$j" -d $out
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J $t/generated-sources/r --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F $t/resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.apk" $app > $t/test-libs/com/android/tools/test_config.properties
