#!/bin/bash
# The app's start: builds, starts the score server stand-in on this machine with a data folder
# (default stubs/data), runs the launcher activity under Robolectric into the main screen for each
# client type and prints what it shows; stops the stand-in after.
# Usage: bash start.sh [data folder]
set -e
cd "$(dirname "$0")"
DATA=${1:-stubs/data}
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt > /dev/null
java stubs/server/ScoreServer.java "$DATA" 80 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
sleep 2
java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/hosts \
  -cp target/test-classes:target/classes:target/androidx-monitor/classes.jar:$(cat target/test-classpath.txt) \
  com.garvavio.mobile.score.AppStart
