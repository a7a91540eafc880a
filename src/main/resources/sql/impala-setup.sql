-- The database that stands in for Impala on this machine (the Impala URL of the HADOOP_CONFIG
-- settings points at it), with the event table qa6111 that ImpalaDbUtil.main pages through:
-- 1200 events of 2014, day 91 (1 April), one second apart. Loading it again resets the table.
CREATE DATABASE IF NOT EXISTS impala CHARACTER SET utf8mb4;
USE impala;
DROP TABLE IF EXISTS qa6111;
CREATE TABLE qa6111 (
  eventid BIGINT NOT NULL PRIMARY KEY,
  eventtime BIGINT NOT NULL,
  year INT NOT NULL,
  dayofyearpq INT NOT NULL,
  accountname VARCHAR(100),
  resourcename VARCHAR(100),
  ipaddress VARCHAR(45)
);
INSERT INTO qa6111 (eventid, eventtime, year, dayofyearpq, accountname, resourcename, ipaddress)
SELECT i, 1396310400000 + i * 1000, 2014, 91,
       CASE WHEN i % 100 = 0 THEN 'o''brien' ELSE CONCAT('user', i % 10) END,
       CONCAT('host', i % 7), CONCAT('10.0.0.', i % 250)
FROM (SELECT a.d + 10 * b.d + 100 * c.d + 1000 * e.d AS i
      FROM (SELECT 0 d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4
            UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 UNION SELECT 8 UNION SELECT 9) a,
           (SELECT 0 d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4
            UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 UNION SELECT 8 UNION SELECT 9) b,
           (SELECT 0 d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4
            UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 UNION SELECT 8 UNION SELECT 9) c,
           (SELECT 0 d UNION SELECT 1) e) n
WHERE i BETWEEN 1 AND 1200;
