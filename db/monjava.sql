-- Database of the program: one table of registrations, columns in the order that
-- Fenetre1's "insert into inscription values(?,?,?)" binds them.
CREATE DATABASE IF NOT EXISTS monjava;
USE monjava;
CREATE TABLE IF NOT EXISTS inscription (
    id INT,
    nom VARCHAR(100),
    age INT
);
