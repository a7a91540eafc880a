#!/usr/bin/env bash
# Creates the MariaDB databases (default: lanvovia, the application database of hibernate.cfg.xml, and
# clustered, the database DbUtil uses for queries on the cluster) and loads the schema and the seed
# rows of src/main/resources/sql into each, then the `impala` database of impala-setup.sql. Safe to run again.
# Usage: bin/db-setup.sh [database ...]
set -euo pipefail
cd "$(dirname "$0")/.."
sql=src/main/resources/sql
mysql=(mysql -h "${DB_HOST:-127.0.0.1}" -P "${DB_PORT:-3306}" -u "${DB_USER:-root}")
dbs=("$@"); [ $# -gt 0 ] || dbs=(lanvovia clustered)
for db in "${dbs[@]}"; do
  "${mysql[@]}" -e "CREATE DATABASE IF NOT EXISTS \`$db\` CHARACTER SET utf8mb4"
  cat "$sql/schema.sql" "$sql/seed.sql" | "${mysql[@]}" "$db"
  echo "database $db: schema and seed loaded"
done
# the database `impala` that stands in for Impala here (HADOOP_CONFIG's impalaConfigBean points at it)
"${mysql[@]}" < "$sql/impala-setup.sql"
echo "database impala: table qa6111 loaded"
