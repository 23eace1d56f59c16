package com.cydalin.spotmauasfsdrsijh.core;

public final class R {
}
