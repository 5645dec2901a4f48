// A stand-in: com.viterbi.common is served by no registry.
package com.viterbi.common.base;

public interface BasePresenter {
}
