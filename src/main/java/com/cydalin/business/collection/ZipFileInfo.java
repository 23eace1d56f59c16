/*
 * Pairs a file size and name with the service that created it. toString prints the size and the
 * quoted name for logging.
 */
package com.cydalin.business.collection;

public class ZipFileInfo
{
    final CollectionService owner;
    public long size = 0L;
    public String name = "";

    public ZipFileInfo(CollectionService service, long size, String name)
    {
        this.owner = service;
        this.size = size;
        this.name = name;
    }

    public String toString()
    {
        return "ZipFileInfo{size=" + this.size + ", name='" + this.name + '\'' + '}';
    }
}
