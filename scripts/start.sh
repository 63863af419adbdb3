#!/usr/bin/env bash
# Starts the app's backends, runs the app from its launcher under Robolectric until the main screen
# shows, writes a PNG of that screen (target/start-screen.png) and prints its path.
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
scripts/services.sh start || { scripts/services.sh stop; exit 1; }
mvn -B -q test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false | grep -v "^\[Robolectric\] WARN"
rc=${PIPESTATUS[0]}
scripts/services.sh stop
exit $rc
