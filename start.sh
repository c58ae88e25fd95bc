#!/bin/bash
# The app's start: builds, then runs the launcher activity under Robolectric into the main screen for
# each client type and prints what it shows, with the score server stand-in answering in the same JVM
# from a data folder (default stubs/data) on this machine's port 80.
# Usage: bash start.sh [data folder]
set -e
cd "$(dirname "$0")"
DATA=$(realpath "${1:-stubs/data}")
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt > /dev/null
java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/hosts \
  -cp target/test-classes:target/classes:target/androidx-monitor/classes.jar:$(cat target/test-classpath.txt) \
  com.garvavio.mobile.score.AppStart "$DATA"
