#!/usr/bin/env bash
# Builds the app and runs its tests with the services they need, then stops those services.
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
scripts/services.sh start || { scripts/services.sh stop; exit 1; }
mvn -B test "$@"
rc=$?
scripts/services.sh stop
exit $rc
