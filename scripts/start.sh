#!/usr/bin/env bash
# The start: runs the server stand-in (stubs/server) on 127.0.0.1, then the app's launcher activity
# under Robolectric (the host, src/test/java/.../AppStart.java) with the manifest's application
# class, and prints what the screen shows. Arguments are steps a user takes, played in order and
# each followed by the screen in front, e.g.
#   scripts/start.sh type:login_name_edit=admin type:login_pwd_edit=123456 click:login_loginbtn
set -euo pipefail
cd "$(dirname "$0")/.."
PORT="${PORT:-8089}"
mvn -B -q test-compile
java stubs/server/stubserver/StubServer.java "$PORT" stubs/data &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
sleep 2
STEPS="$(IFS=';'; echo "$*")"
mvn -B -q surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dwyapps.server="http://127.0.0.1:$PORT" -Dsteps="$STEPS"
