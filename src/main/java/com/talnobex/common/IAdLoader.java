package com.talnobex.common;

/**
 * The loaded ad implementation; each fetch gets a facade and hands it the real ad through its
 * setImplement.
 */
public interface IAdLoader {
    /**
     * One fetch per ad kind; each reads its inputs from the matching parameter object.
     */
    void fetchSplash(ISplashParameter splashParameter);
    void fetchReword(IRewordParameter rewordParameter);
    void fetchRewordOrdinary(IRewardOrdinaryParameter rewardOrdinaryParameter);
    void fetchNativePot(INativePotParameter nativePotParameter);
}
