#!/bin/bash
# Resource step of the Maven build (pom.xml, generate-sources):
# unpacks each AAR's classes.jar into target/classes, links src/main/res with every AAR's res/ through
# Debian's aapt against framework-res.apk, and writes R.java for the app and for each library package
# that reads its own R, plus target/resources.ap_ that Robolectric loads.
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aars; merged=$target/aar-res; gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/aar-classes" "$merged" "$gen"
resargs=(); pkgs=()
for aar in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
done
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/aar-classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "${merged:?}/$name"; cp -r "$dir/res" "$merged/$name"
    # lifecycle and savedstate write <id name="x"/>, which this aapt rejects
    find "$merged/$name" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
    resargs+=(-S "$merged/$name")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
cp -r "$target/aar-classes/." "$target/classes/"
extra=$(IFS=:; echo "${pkgs[*]}")
echo "$extra" > "$target/aar-packages.txt"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
# assets go in with jar (UTF-8 names): this aapt refuses the non-ASCII file names the app's pages have
[ -d "$base/src/main/assets" ] && jar uMf "$target/resources.ap_" -C "$base/src/main" assets
true
