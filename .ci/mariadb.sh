#!/usr/bin/env bash
# MariaDB for the MySQL path of JdbcDaoSupport/DataBaseSql: installed from Debian's
# packages when missing, started when not running, with the database and user of dne.properties'
# jdbc.default.* settings. Idempotent.
set -euo pipefail
if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mysqladmin -uroot ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	(setsid mysqld_safe >/dev/null 2>&1 &)
	for i in $(seq 1 60); do
		mysqladmin -uroot ping >/dev/null 2>&1 && break
		sleep 1
	done
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS dne CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'dne'@'localhost' IDENTIFIED BY 'dne';
CREATE USER IF NOT EXISTS 'dne'@'127.0.0.1' IDENTIFIED BY 'dne';
GRANT ALL ON dne.* TO 'dne'@'localhost';
GRANT ALL ON dne.* TO 'dne'@'127.0.0.1';
SQL
