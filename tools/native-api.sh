#!/usr/bin/env bash
# Builds the stand-in for the app's native library "api" (stubs/native/api.c) into <build dir>/native/libapi.so;
# tests find it through -Djava.library.path (surefire argLine). Needs gcc and a JDK's JNI headers.
# usage: native-api.sh <basedir> <build dir>
set -euo pipefail
BASE=$1; T=$2; OUT=$T/native
JDK=${JAVA_HOME:-}
if [ -z "$JDK" ] || [ ! -f "$JDK/include/jni.h" ]; then
  JDK=$(dirname "$(readlink -f "$(command -v javac)")")/..
fi
INC=$JDK/include
[ -f "$INC/jni.h" ] || { echo "native-api.sh: no jni.h under $INC (set JAVA_HOME to a JDK)" >&2; exit 1; }
MD=$(dirname "$(find "$INC" -name jni_md.h | head -1)")
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -Wall -I"$INC" -I"$MD" -o "$OUT/libapi.so" "$BASE/stubs/native/api.c"
echo "native-api.sh: $OUT/libapi.so"
