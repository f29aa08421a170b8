/*
 * Callback that hands a fetched BalanceCheckResponse to its caller.
 */
package com.melvevia.truejourneynew.Fragment;

import com.melvevia.truejourneynew.Api.Response.BalanceCheckResponse;

public interface NEWS {
    public String getnews(BalanceCheckResponse news);
}
