#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes on the class path (target/classes), runs Debian's aapt over
# the app's resources and theirs (R sources, target/resources.ap_), and writes the properties file
# through which Robolectric finds the packaged resources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aars/unpacked" "$t/test-classes/com/android/tools"
res=()
pkgs=(com.quateno.fueleconomy com.quateno.baselibrary com.quateno.backend com.quateno.car com.quateno.triplogger com.quateno.appintro)
for aar in "$t"/aars/*.aar; do
  d="$t/aars/unpacked/$(basename "$aar" .aar)"
  [ -d "$d" ] || unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -q -n "$d/classes.jar" -d "$t/classes"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$top/$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
PROPS
