package com.melvevia.truejourneynew.Api.Object;

/**
 * One number series: the first four digits, its operator and circle, and their plan-service codes.
 */
public class NumberList {

    private String Series;
    private String Operator;
    private String Circle;
    private String IReffOperator;
    private String IReffCircle;

    public String getSeries() {
        return Series;
    }

    public String getOperator() {
        return Operator;
    }

    public String getCircle() {
        return Circle;
    }

    public String getIReffOperator() {
        return IReffOperator;
    }

    public String getIReffCircle() {
        return IReffCircle;
    }
}
