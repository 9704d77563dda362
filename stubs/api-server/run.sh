#!/usr/bin/env bash
# Builds and runs the stand-in API server: bash stubs/api-server/run.sh [port] [datafile]
set -euo pipefail
HERE="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
BUILD="$HERE/target"
GSON_JAR="$BUILD/gson-2.8.5.jar"
mkdir -p "$BUILD/classes"
if [ ! -f "$GSON_JAR" ]; then
    mvn -q dependency:copy -Dartifact=com.google.code.gson:gson:2.8.5 -DoutputDirectory="$BUILD"
fi
javac -d "$BUILD/classes" -cp "$GSON_JAR" "$HERE/apiserver/ApiServer.java"
exec java -cp "$BUILD/classes:$GSON_JAR" apiserver.ApiServer "${1:-8080}" "${2:-$HERE/sample-data.json}"
