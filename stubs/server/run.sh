#!/usr/bin/env bash
# Stand-in server control: start|stop the local stub server (storefront GraphQL, reviews, wish-list) on 127.0.0.1.
set -euo pipefail
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN_DIR="${RUN_DIR:-$(cd "$DIR/../.." && pwd)/.run}"
PORT="${PORT:-4100}"
PID_FILE="$RUN_DIR/stub-server.pid"

healthy() { curl -fsS -o /dev/null --max-time 2 "http://127.0.0.1:$PORT/health" 2>/dev/null; }

case "${1:-}" in
  start)
    healthy && exit 0
    mkdir -p "$RUN_DIR"
    if [ ! -d "$DIR/node_modules/graphql" ]; then
      (cd "$DIR" && npm ci --no-audit --no-fund >> "$RUN_DIR/stub-server.log" 2>&1)
    fi
    cd "$DIR"
    PORT="$PORT" nohup node server.js > "$RUN_DIR/stub-server.log" 2>&1 < /dev/null &
    echo $! > "$PID_FILE"
    for _ in $(seq 1 40); do
      healthy && exit 0
      sleep 0.5
    done
    echo "stub server did not answer on port $PORT; see $RUN_DIR/stub-server.log" >&2
    exit 1
    ;;
  stop)
    if [ -f "$PID_FILE" ]; then
      pid="$(cat "$PID_FILE")"
      kill "$pid" 2>/dev/null || true
      for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
      rm -f "$PID_FILE"
    fi
    ;;
  *)
    echo "usage: $0 start|stop" >&2
    exit 2
    ;;
esac
