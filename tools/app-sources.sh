#!/usr/bin/env bash
# The app's sources for the build: src/main/java less the files that build-excluded.txt lists
# (kotlin-maven-plugin has no source excludes). usage: app-sources.sh <basedir> <build dir>
set -euo pipefail
BASE=$1; T=$2; OUT=$T/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
{ grep -v '^\s*\(#\|$\)' "$BASE/build-excluded.txt" || true; } | while read -r f; do
  [ -e "$OUT/$f" ] || { echo "app-sources.sh: build-excluded.txt names a missing file: $f" >&2; exit 1; }
  rm -f "$OUT/$f"
done
echo "app-sources.sh: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files"
