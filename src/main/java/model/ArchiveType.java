/*
 * Plain constants carrying no extension strings or other data.
 */
package model;

/**
 * The archive formats that the app tells apart by file extension.
 */
public enum ArchiveType {
    rar, zip, sevenZip
}
