#!/bin/sh
# Prepares the MariaDB server for the program, as root; it can be run again harmlessly.
# Starts the server when it is not running, lets root connect over TCP to localhost with an
# empty password (what Connex uses), and loads the schema.
set -e
cd "$(dirname "$0")"
if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start
fi
mariadb -e "ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('') OR unix_socket"
mariadb < monjava.sql
