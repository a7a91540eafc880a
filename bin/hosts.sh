#!/usr/bin/env bash
# Starts and stops the hosts this machine does not run as services, from the Maven class path, on loopback only:
#   ZooKeeper 127.0.0.1:2181, HBase 1.4.14 (master 127.0.0.1:16000, region server 127.0.0.1:16020; bin/hbase-conf).
#   Kafka 1.1.1 broker 127.0.0.1:9092 (bin/hbase-conf/server.properties).
# Usage: bin/hosts.sh start|stop
# `start` is idempotent: a host that already runs is left as it is. Data and logs: $HOSTS_DIR.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
HOSTS_DIR=${HOSTS_DIR:-/tmp/lanvovia-hosts}
mkdir -p "$HOSTS_DIR"

# The runtime class path from Maven itself, kept until pom.xml changes (offline first, online if ~/.m2 lacks it).
classpath() {
  local cp=$HOSTS_DIR/cp.txt
  if [ ! -s "$cp" ] || [ "$ROOT/pom.xml" -nt "$cp" ]; then
    (cd "$ROOT" && { mvn -B -q -o dependency:build-classpath -Dmdep.outputFile="$cp.new" -Dmdep.includeScope=runtime \
      || mvn -B -q dependency:build-classpath -Dmdep.outputFile="$cp.new" -Dmdep.includeScope=runtime; }) >&2
    mv "$cp.new" "$cp"
  fi
  cat "$cp"
}

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
running() { [ -s "$1" ] && kill -0 "$(cat "$1")" 2>/dev/null; }

# launch NAME MAIN-CLASS ARGS...: starts a JVM on the Maven class path in the background; log $HOSTS_DIR/NAME.log.
launch() {
  local name=$1; shift
  local cp; cp=$(classpath)
  : > "$HOSTS_DIR/$name.log"
  setsid nohup java -Xmx1g -Dhosts.dir="$HOSTS_DIR" -Dlog.file="$HOSTS_DIR/$name.log" -Djava.net.preferIPv4Stack=true \
    -Dlog4j.configuration="file:$ROOT/bin/hbase-conf/log4j.properties" -cp "$ROOT/bin/hbase-conf:$cp" "$@" \
    > "$HOSTS_DIR/$name.out" 2>&1 < /dev/null &
  echo $! > "$HOSTS_DIR/$name.pid"
}

# wait_for NAME SECONDS TEST...: waits until TEST succeeds while the process NAME runs; stops it on failure.
wait_for() {
  local name=$1 secs=$2; shift 2
  for _ in $(seq 1 "$secs"); do
    if "$@"; then echo "$name: up"; return 0; fi
    running "$HOSTS_DIR/$name.pid" || break
    sleep 1
  done
  echo "$name: did not come up; see $HOSTS_DIR/$name.log and $name.out" >&2
  stop_pid "$name" >&2
  return 1
}

# stop_pid NAME: ends the process whose id launch wrote, and waits for it.
stop_pid() {
  local pid=$HOSTS_DIR/$1.pid
  if ! running "$pid"; then echo "$1: not running"; rm -f "$pid"; return 0; fi
  kill "$(cat "$pid")"
  for _ in $(seq 1 60); do running "$pid" || break; sleep 1; done
  running "$pid" && kill -9 "$(cat "$pid")"
  rm -f "$pid"
  echo "$1: stopped"
}

# already NAME PORT: true when NAME runs; fails when another process holds its port.
already() {
  if running "$HOSTS_DIR/$1.pid"; then echo "$1: already running (pid $(cat "$HOSTS_DIR/$1.pid"))"; return 0; fi
  if port_open "$2"; then echo "$1: 127.0.0.1:$2 is taken by a process this script did not start" >&2; exit 1; fi
  return 1
}

zk_ok() { [ "$( (exec 3<>/dev/tcp/127.0.0.1/2181; echo ruok >&3; cat <&3) 2>/dev/null)" = imok ]; }
start_zookeeper() {
  already zookeeper 2181 && return 0
  mkdir -p "$HOSTS_DIR/zookeeper"
  printf 'dataDir=%s\nclientPort=2181\nclientPortAddress=127.0.0.1\ntickTime=2000\nmaxClientCnxns=0\n' \
    "$HOSTS_DIR/zookeeper" > "$HOSTS_DIR/zoo.cfg"
  launch zookeeper org.apache.zookeeper.server.ZooKeeperServerMain "$HOSTS_DIR/zoo.cfg"
  wait_for zookeeper 60 zk_ok
}
stop_zookeeper() { stop_pid zookeeper; }

# HBase: a master and a region server on the local file system (bin/hbase-conf/hbase-site.xml), ZooKeeper above.
start_hbase() {
  if ! already hbase-regionserver 16020; then launch hbase-regionserver org.apache.hadoop.hbase.regionserver.HRegionServer start; fi
  already hbase-master 16000 && return 0
  launch hbase-master org.apache.hadoop.hbase.master.HMaster start
  wait_for hbase-master 180 grep -q "Master has completed initialization" "$HOSTS_DIR/hbase-master.log"
}
stop_hbase() { stop_pid hbase-master; stop_pid hbase-regionserver; }

# Kafka 1.1.1: one broker on 127.0.0.1:9092 (bin/hbase-conf/server.properties), on the ZooKeeper above.
start_kafka() {
  already kafka 9092 && return 0
  launch kafka kafka.Kafka "$ROOT/bin/hbase-conf/server.properties" --override log.dirs="$HOSTS_DIR/kafka"
  wait_for kafka 120 grep -q "KafkaServer id=0\] started" "$HOSTS_DIR/kafka.log"
}
stop_kafka() { stop_pid kafka; }

# Solr 6.6.6: one SolrCloud node (bin/solr/SolrHost.java) on 127.0.0.1:8983, on the ZooKeeper above under chroot /solr,
# with the collections of src/main/resources/solr. Its class path comes from bin/solr/pom.xml, apart from the project's;
# the Restlet classes Solr loads are stand-ins (stubs/restlet), compiled here.
solr_ok() { grep -qs "Solr ready" "$HOSTS_DIR/solr.out"; }
start_solr() {
  already solr 8983 && return 0
  local cp=$HOSTS_DIR/solr-cp.txt stubs=$HOSTS_DIR/solr-stubs
  if [ ! -s "$cp" ] || [ "$ROOT/bin/solr/pom.xml" -nt "$cp" ]; then
    (cd "$ROOT/bin/solr" && { mvn -B -q -o dependency:build-classpath -Dmdep.outputFile="$cp.new" \
      || mvn -B -q dependency:build-classpath -Dmdep.outputFile="$cp.new"; }) >&2
    mv "$cp.new" "$cp"
  fi
  rm -rf "$stubs"; javac --release 8 -nowarn -d "$stubs" $(find "$ROOT/stubs/restlet" -name '*.java')
  : > "$HOSTS_DIR/solr.log"
  setsid nohup java -Xmx512m -Djetty.testMode=true -Dsolr.log.dir="$HOSTS_DIR" -Dlog.file="$HOSTS_DIR/solr.log" \
    -Dlog4j.configuration="file:$ROOT/bin/hbase-conf/log4j.properties" -cp "$stubs:$(cat "$cp")" \
    "$ROOT/bin/solr/SolrHost.java" 127.0.0.1:2181/solr "$HOSTS_DIR/solr" "$ROOT/src/main/resources/solr" 8983 \
    > "$HOSTS_DIR/solr.out" 2>&1 < /dev/null &
  echo $! > "$HOSTS_DIR/solr.pid"
  wait_for solr 120 solr_ok
}
stop_solr() { stop_pid solr; }

# Each host has a start_X/stop_X pair; the lists below start them in order and stop them in reverse.

case "${1:-}" in
  start) start_zookeeper; start_hbase; start_kafka; start_solr ;;
  stop) stop_solr; stop_kafka; stop_hbase; stop_zookeeper ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
