/*
 * Calls DneMulticastFactory.start from a command-line entry point.
 */
package com.mitenex.core.ha;

public class HaTest {
    public static void main(String[] args) {

        DneMulticastFactory.start();
    }
}
