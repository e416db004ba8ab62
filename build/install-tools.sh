#!/usr/bin/env bash
# The machine-level tools the build needs (Debian; x86_64 and arm64 alike). Java 17 is on the image.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v mvn >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res maven
fi
