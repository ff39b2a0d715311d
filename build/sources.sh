#!/bin/bash
# The app's source set: src/main/java less the files named in build/excluded-sources.txt
# (paths relative to src/main/java; '#' starts a comment). Hard links, so no file is copied.
# Called by exec-maven-plugin in generate-sources: build/sources.sh <basedir> <out-dir>
set -euo pipefail
BASE=$1
OUT=$2
rm -rf "$OUT"
mkdir -p "$(dirname "$OUT")"
cp -al "$BASE/src/main/java" "$OUT"
n=0
while read -r f; do
  f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
  [ -n "$f" ] || continue
  if [ -e "$OUT/$f" ]; then rm -f "$OUT/$f"; n=$((n+1)); fi
done < "$BASE/build/excluded-sources.txt"
echo "sources: $(find "$OUT" -type f | wc -l) files, $n kept out (build/excluded-sources.txt)"
