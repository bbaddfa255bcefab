/*
 * Contract for a game component that accepts another IGameInterface through setImplement.
 */
package com.talnobex.common;

public interface IGameInterface {
    void setImplement(IGameInterface gameInterface);
}
