/*
 * Holds a package name that MemoryCleaner passes to killBackgroundProcesses.
 */
package com.xlibrary.device.clean.memory;

/**
 * A running app process to stop, by name.
 */
public class HSAppMemory {

    public String name;

    public HSAppMemory(String name) {
        this.name = name;
    }
}
