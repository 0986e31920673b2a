#!/usr/bin/env bash
# Developer aid: builds a private copy of this work tree (so that several builds can run at once).
# usage: tools/try-build.sh NAME [maven goals...]   (default goal: test-compile); log in /tmp/wt-NAME.log
set -uo pipefail
NAME=$1; shift; GOALS=${*:-test-compile}
SRC=$(cd "$(dirname "$0")/.." && pwd); W=/tmp/wt-$NAME
mkdir -p "$W"
rsync -a --delete --exclude target --exclude .git "$SRC/" "$W/"
cd "$W" && mvn -B -o $GOALS > /tmp/wt-$NAME.log 2>&1; rc=$?
grep -E '^(e|\[ERROR\]) |BUILD|Tests run:|FAIL' /tmp/wt-$NAME.log | head -400
exit $rc
