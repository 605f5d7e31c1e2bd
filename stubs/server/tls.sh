#!/bin/sh
# Makes (if missing) the stub server's TLS key pair and a hosts file for api.statusvideo.example.
# Output in <project>/target/stub-tls/ (never committed).
set -e
cd "$(dirname "$0")/../.."
dir=target/stub-tls
mkdir -p "$dir"
[ -f "$dir/stub.p12" ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 \
    -dname CN=api.statusvideo.example -ext SAN=dns:api.statusvideo.example -validity 3650 \
    -storetype PKCS12 -keystore "$dir/stub.p12" -storepass changeit -keypass changeit -noprompt
# STUB_ADDRESS: another loopback address, so that two checkouts can run their servers at once.
echo "${STUB_ADDRESS:-127.0.0.1} api.statusvideo.example" > "$dir/hosts"
