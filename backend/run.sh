#!/usr/bin/env bash
# Runs the app's configuration backend: parse-server (npm) on a private PostgreSQL 15 cluster, loopback only.
# Usage: backend/run.sh install|start|seed|stop    (state and logs in $RUN_DIR, default <repo root>/.run)
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
RUN_DIR=${RUN_DIR:-$(dirname "$HERE")/.run}
PG_BIN=/usr/lib/postgresql/15/bin
PG_DIR=$RUN_DIR/pg
PG_PORT=54329
URL=http://127.0.0.1:1337/parse
PID_FILE=$RUN_DIR/parse-server.pid
MASTER=(-H "X-Parse-Application-Id: belvirex-app" -H "X-Parse-Master-Key: belvirex-master-key")

as_pg() { runuser -u postgres -- "$@"; }
psql_pg() { "$PG_BIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -d postgres -tAqc "$1"; }
healthy() { curl -sf "$URL/health" >/dev/null 2>&1; }
# request METHOD PATH [curl args...]: prints the body, then the HTTP status on its own line
request() { local m=$1 p=$2; shift 2; curl -s -w '\n%{http_code}' -X "$m" "${MASTER[@]}" "$@" "$URL$p"; }
# json_get FIELD: reads a JSON body on stdin and prints the (dotted) field, or nothing
json_get() { node -e 'let s="";process.stdin.on("data",d=>s+=d).on("end",()=>{let v;try{v=process.argv[1].split(".").reduce((o,k)=>o==null?o:o[k],JSON.parse(s))}catch(e){}if(v!=null)console.log(v)})' "$1"; }

install() {
    cd "$HERE"
    if [ ! -f node_modules/.package-lock.json ] || [ package-lock.json -nt node_modules/.package-lock.json ]; then
        npm ci --ignore-scripts --no-audit --no-fund --loglevel=error >/dev/null
        echo "backend: npm packages installed"
    fi
}

start_pg() {
    mkdir -p "$RUN_DIR"
    if [ ! -f "$PG_DIR/PG_VERSION" ]; then
        mkdir -p "$PG_DIR" && chown postgres:postgres "$PG_DIR" && chmod 700 "$PG_DIR"
        as_pg "$PG_BIN/initdb" -D "$PG_DIR" -U postgres --auth=trust -E UTF8 --locale=C.UTF-8 >"$RUN_DIR/initdb.log"
    fi
    if ! "$PG_BIN/pg_isready" -q -h 127.0.0.1 -p "$PG_PORT"; then
        touch "$RUN_DIR/postgres.log" && chown postgres "$RUN_DIR/postgres.log"
        as_pg "$PG_BIN/pg_ctl" -D "$PG_DIR" -l "$RUN_DIR/postgres.log" -w -s \
            -o "-p $PG_PORT -k $PG_DIR -c listen_addresses=127.0.0.1" start
    fi
    [ -n "$(psql_pg "select 1 from pg_roles where rolname='belvirex'")" ] \
        || psql_pg "create role belvirex login password 'belvirex'"
    [ -n "$(psql_pg "select 1 from pg_database where datname='belvirex'")" ] \
        || psql_pg "create database belvirex owner belvirex"
}

start() {
    install
    start_pg
    if ! healthy; then
        # The files adapter keeps uploads in ./files, so the server runs in $RUN_DIR.
        cd "$RUN_DIR"
        nohup node "$HERE/node_modules/parse-server/bin/parse-server" "$HERE/config.json" \
            >>"$RUN_DIR/parse-server.log" 2>&1 </dev/null &
        echo $! >"$PID_FILE"
        for _ in $(seq 60); do healthy && break; sleep 0.5; done
        healthy || { echo "backend: parse-server did not start, see $RUN_DIR/parse-server.log" >&2; exit 1; }
    fi
    echo "backend: parse-server up at $URL"
    seed
}

seed() {
    local out code logo
    healthy || { echo "backend: parse-server is not running" >&2; exit 1; }
    out=$(request GET /classes/Apps/shopConfig01); code=${out##*$'\n'}; out=${out%$'\n'*}
    # Reuse the stored logo while its URL still serves; otherwise upload it.
    logo=$(json_get mainLogo.name <<<"$out")
    if [ -z "$logo" ] || ! curl -sf -o /dev/null "$(json_get mainLogo.url <<<"$out")"; then
        logo=$(request POST /files/logo.png -H "Content-Type: image/png" --data-binary "@$HERE/seed/logo.png" | head -n -1 | json_get name)
        [ -n "$logo" ] || { echo "backend: logo upload failed" >&2; exit 1; }
    fi
    local body
    body=$(node -e 'const a=JSON.parse(require("fs").readFileSync(process.argv[1]));
        a.mainLogo={__type:"File",name:process.argv[2]}; if(process.argv[3]==="200") delete a.objectId;
        console.log(JSON.stringify(a))' "$HERE/seed/app.json" "$logo" "$code")
    if [ "$code" = 200 ]; then
        out=$(request PUT /classes/Apps/shopConfig01 -H "Content-Type: application/json" -d "$body")
    else
        out=$(request POST /classes/Apps -H "Content-Type: application/json" -d "$body")
    fi
    [[ ${out##*$'\n'} = 20? ]] || { echo "backend: seeding Apps failed: $out" >&2; exit 1; }
    # Clients may read Apps but not change it.
    out=$(request PUT /schemas/Apps -H "Content-Type: application/json" -d '{"classLevelPermissions":{
        "find":{"*":true},"get":{"*":true},"count":{"*":true},
        "create":{},"update":{},"delete":{},"addField":{}}}')
    [ "${out##*$'\n'}" = 200 ] || { echo "backend: setting Apps permissions failed: $out" >&2; exit 1; }
    echo "backend: seeded Apps/shopConfig01"
}

stop() {
    local pid
    pid=$(cat "$PID_FILE" 2>/dev/null || true)
    if [ -n "$pid" ] && grep -qs parse-server "/proc/$pid/cmdline"; then
        kill "$pid"
        for _ in $(seq 40); do [ -d "/proc/$pid" ] || break; sleep 0.25; done
    fi
    rm -f "$PID_FILE"
    if [ -f "$PG_DIR/postmaster.pid" ]; then
        as_pg "$PG_BIN/pg_ctl" -D "$PG_DIR" -m fast -w -s stop || true
    fi
    echo "backend: stopped"
}

case "${1:-}" in
    install|start|seed|stop) "$1" ;;
    *) echo "usage: $0 install|start|seed|stop" >&2; exit 2 ;;
esac
