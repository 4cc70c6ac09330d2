#!/usr/bin/env bash
# The start: runs the server stand-in and the app in Robolectric from its launcher activity, reports the
# screen it reaches (activity and visible texts) and saves a screenshot to target/start.png.
cd "$(dirname "$0")/.."
mvn -B -q test 2>/dev/null -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -E '^(Screen reached|Visible texts|  |Screenshot)'
