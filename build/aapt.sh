#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unpacks each AAR that maven-dependency-plugin copied
# into <build dir>/aar, puts its classes.jar into <build dir>/classes, and runs aapt over the app's assets,
# resources and the AARs' resources. aapt writes R for the app, for ...spotmauasfsdrsijh.core and for
# each AAR's package into <build dir>/generated-sources/r, and the resource table into resources.ap_.
set -euo pipefail
out=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-x"
mkdir -p "$out/classes" "$out/aar-x"
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
res=()
pkgs=com.cydalin.spotmauasfsdrsijh.core
for aar in "$out"/aar/*.aar; do
  [ -e "$aar" ] || continue
  d="$out/aar-x/$(basename "$aar" .aar)"
  rm -rf "$d"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -q -o "$d/classes.jar" -d "$out/classes" -x "META-INF/*" || [ $? -eq 11 ]
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$pkgs" -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_"
