// Stand-in for AppLovin MAX (an ad service, not rebuilt here): why a load or a show failed.
package com.applovin.mediation;

public interface MaxError {
}
