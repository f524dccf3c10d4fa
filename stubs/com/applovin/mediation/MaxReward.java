// Stand-in for AppLovin MAX (an ad service, not rebuilt here): the reward of a watched video.
package com.applovin.mediation;

public interface MaxReward {
}
