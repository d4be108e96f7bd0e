#!/usr/bin/env bash
# Stand-in for the device's shared storage: the app reads fixed device paths, which on this host
# are the host's own folders. Creates the status and saved folders and makes /sdcard a link to
# /storage/emulated/0, as on a device; what already exists is left alone.
set -eu
mkdir -p /storage/emulated/0/WhatsApp/Media/.Statuses /storage/emulated/0/Stories_Saver
[ -e /sdcard ] || [ -L /sdcard ] || ln -s /storage/emulated/0 /sdcard
