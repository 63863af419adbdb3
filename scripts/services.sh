#!/usr/bin/env bash
# Starts or stops what the app needs on this machine: the configuration backend (backend/run.sh)
# and the stand-in servers (stubs/server/run.sh). Usage: scripts/services.sh start|stop
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
export RUN_DIR=${RUN_DIR:-$ROOT/.run}
case "${1:-}" in
    start) "$ROOT/stubs/server/run.sh" start && "$ROOT/backend/run.sh" start ;;
    stop) "$ROOT/stubs/server/run.sh" stop || true; "$ROOT/backend/run.sh" stop || true ;;
    *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
