#!/usr/bin/env bash
# Build step run by maven-antrun in generate-sources: unpacks the AARs that Maven copied,
# puts their classes on the class paths (target/classes, target/test-classes) and runs
# Debian's aapt over src/main/res and every AAR's res/ to make R and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")"
unpack() { # $1 = folder of .aar files, $2 = class output folder
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    d=target/aars/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; (cd "$d" && jar xf "../../../$f")
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "../../$j")
    done
  done
  rm -rf "$2/META-INF"
}
unpack target/aar-files target/classes
unpack target/test-aar-files target/test-classes
S=(); P=()
for f in target/aar-files/*.aar; do
  d=target/aars/$(basename "$f" .aar)
  if [ -d "$d/res" ]; then
    S+=(-S "$d/res")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${S[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk "${A[@]}" -F target/app.ap_
