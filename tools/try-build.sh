#!/usr/bin/env bash
# Developer aid: builds a private copy of this work tree (so that several builds can run at once;
# at most three at a time, the others wait for a slot).
# usage: tools/try-build.sh NAME [maven goals...]   (default goal: compile); full log in /tmp/wt-NAME.log
set -uo pipefail
NAME=$1; shift; GOALS=${*:-compile}
SRC=$(cd "$(dirname "$0")/.." && pwd); W=/tmp/wt-$NAME
mkdir -p "$W"
rsync -a --delete --exclude target --exclude .git "$SRC/" "$W/"
run() { cd "$W" && MAVEN_OPTS=-Xmx3g mvn -B -o $GOALS > /tmp/wt-$NAME.log 2>&1; }
while true; do
  for s in 1 2 3; do
    exec 9>/tmp/build-slot-$s
    if flock -n 9; then run; rc=$?; flock -u 9
      grep -E '^\[ERROR\] (file|/)|^e: |BUILD|Tests run:|FAIL' /tmp/wt-$NAME.log | sed 's|file:///tmp/wt-[^/]*/target/app-src/|src/main/java/|; s|/tmp/wt-[^/]*/||' | awk '!seen[$0]++' | head -600
      exit $rc; fi
  done
  sleep 5
done
