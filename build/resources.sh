#!/bin/bash
# Compiles the manifest, src/main/res and the resources of the Android libraries (.aar) into one
# resource apk with Debian's aapt, writes the R classes, and tells Robolectric where they are. The
# libraries are copied to <build dir>/aars by pom.xml; their classes go into <classes dir>.
# Usage: build/resources.sh <build dir> <classes dir>
set -euo pipefail
out=$1
cd "$(dirname "$0")/.."
aars=$out/aars
work=$out/aar-res
gen=$out/generated-sources/r
mkdir -p "$work" "$gen" "$out/test-classes/com/android/tools"

# Each library is unpacked once; its classes go into the classes dir, which is on every classpath
# of the build, and its res/ into the resource table.
for aar in "$aars"/*.aar; do
  [ -d "${aar%.aar}" ] || unzip -q -o "$aar" -d "${aar%.aar}"
done
classes=$2
if [ "$(ls "$aars")" != "$(cat "$classes/.aars" 2>/dev/null)" ]; then
  mkdir -p "$classes"
  for jar in "$aars"/*/classes.jar; do unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'; done
  ls "$aars" > "$classes/.aars"
fi

# aapt 1 needs three touches on copies of the libraries' resources (see ../shared/BUILD-NOTES.md).
stamp=$out/aar-res.list
if [ "$(ls "$aars")" != "$(cat "$stamp" 2>/dev/null)" ]; then
  rm -rf "$work"; mkdir -p "$work/ids/values"
  for dir in "$aars"/*/; do
    name=$(basename "$dir")
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    cp -r "$dir/res" "$work/$name"
    grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2 > "$work/$name.package"
  done
  find "$work" -path '*/values*' -name '*.xml' -print0 | xargs -0 sed -i -E \
    -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|(<attr) format="[^"]*" (name="android:[^"]*")|\1 \2|g' \
    -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g'
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    grep -rhoE '@id/[A-Za-z0-9_]+' "$work"/*/layout* 2>/dev/null | sort -u | sed -E 's|@id/(.*)|  <item type="id" name="\1"/>|'
    echo '</resources>'; } > "$work/ids/values/ids.xml"
  ls "$aars" > "$stamp"
fi

libs=()
packages=com.renmeno.neuroogle.utils:com.renmeno.neuroogle.barcodescanner:com.renmeno.neuroogle.expandablecardview
for pkg in "$work"/*.package; do
  libs+=(-S "${pkg%.package}")
  p=$(cat "$pkg")
  # Play Core's R class is committed with its own ids: aapt writes no second one.
  [ "$p" = com.google.android.play.core.client ] || packages=$packages:$p
done

aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 30 \
  --custom-package com.alsaza.neuroogleandroid --extra-packages "$packages" \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$work/ids" "${libs[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$out/resources.apk"

root=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_merged_assets=$root/src/main/assets
android_custom_package=com.alsaza.neuroogleandroid
PROPS
