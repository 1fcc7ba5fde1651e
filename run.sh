#!/bin/sh
# Starts the game in MicroEmulator's window on the 240x400 touch phone (./run.sh keypad: the keypad
# phone), with the high-score stand-in stubs/HighscoreServer.java as the JVM's HTTP proxy.
set -e
cd "$(dirname "$0")"
PORT=8090
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java stubs/HighscoreServer.java $PORT &
trap 'kill $!' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$PORT -cp "target/classes:$(cat target/classpath.txt)" \
    org.microemu.app.Main --quit --device "device/${1:-touch}.xml" games.GameMidlet
