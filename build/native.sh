#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): compiles the stand-in of the app's native media
# library (stubs/native, C) into <build dir>/native/libWsMediaCodec.so, the folder tests load it
# from (surefire's java.library.path).
set -euo pipefail
out=${1:-target}
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out/native"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$out/native/libWsMediaCodec.so" stubs/native/wsmediacodec.c
