#!/bin/bash
# Developer check, not part of the build: compiles every source (src/main/java, stubs/, R made from the
# current src/main/res) with javac into a scratch folder, ignoring the pom's excludes, and prints the
# errors: all of them, or only those in files under the paths given. Run `mvn -q compile` once first.
#   build/check.sh [path-prefix ...]     e.g. build/check.sh stubs/www src/main/java/com/galtetro/android/utils
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd); target=$base/target
tmp=$(mktemp -d /tmp/check.XXXXXX); trap 'rm -rf "$tmp"' EXIT
cd "$base"
[ -s "$target/cp.txt" ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile="$target/cp.txt" >/dev/null
resargs=(); for d in "$target"/aar-res/*/; do resargs+=(-S "$d"); done
mkdir -p "$tmp/r"
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
     -I /usr/share/android-framework-res/framework-res.apk -J "$tmp/r" --extra-packages "$(cat "$target/aar-packages.txt")" 2> "$tmp/aapt"; then
  echo "== aapt failed; using the last R in target/generated-sources/r:"; cat "$tmp/aapt"
  rm -rf "$tmp/r"; cp -r "$target/generated-sources/r" "$tmp/r"
fi
find src/main/java stubs "$tmp/r" -name '*.java' > "$tmp/files"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -d "$tmp/classes" \
  -cp "$target/aar-classes:$(cat "$target/cp.txt")" @"$tmp/files" > "$tmp/err" 2>&1
if [ $# -eq 0 ]; then
  grep -E '\.java:[0-9]+: error' "$tmp/err" > "$tmp/sel"
else
  : > "$tmp/sel"
  for p in "$@"; do grep -E "^${p#./}.*\.java:[0-9]+: error" "$tmp/err" >> "$tmp/sel"; done
fi
echo "== errors per file (selected):"; cut -d: -f1 "$tmp/sel" | sort | uniq -c | sort -rn
echo "== total errors, all files: $(grep -cE '\.java:[0-9]+: error' "$tmp/err"); files with errors: $(grep -E '\.java:[0-9]+: error' "$tmp/err" | cut -d: -f1 | sort -u | wc -l)"
if [ $# -gt 0 ]; then
  for p in "$@"; do grep -E -A2 "^${p#./}.*\.java:[0-9]+: error" "$tmp/err"; done | head -${CHECK_LINES:-400}
fi
