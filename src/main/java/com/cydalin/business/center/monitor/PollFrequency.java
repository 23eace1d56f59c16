/*
 * Polling levels, each with a numeric code from 1 to 7 and a delay in milliseconds from getValue,
 * which FrequencyTask uses as its re-post interval.
 */
package com.cydalin.business.center.monitor;

/**
 * 监听频率
 */
public enum PollFrequency {
    High(1),
    Medium(2),
    Low(3),
	XLow(4),
	XXLow(5),
	Lowest(6),
	Silence(7);//不轮询数据
    private static final int FREQUENCY_HIGH = 5000;//5*1000毫秒
    private static final int FREQUENCY_MEDIUM = 12000;//12秒
    private static final int FREQUENCY_LOW = 30000;// 半分钟
	private static final int FREQUENCY_X_LOW = FREQUENCY_LOW * 3;// 1.5分钟
	private static final int FREQUENCY_XX_LOW = 280000;// 4分40秒
	private static final int FREQUENCY_LOWEST = 720000;// 12分钟

    final int code;
    PollFrequency(int code){
        this.code = code;
    }

    /**
     * Unknown codes fall back to Medium instead of raising an error; for example, valueOf(9)
     * returns Medium. This overloads the enum's built-in valueOf(String).
     */
    public static PollFrequency valueOf(int value){
        switch (value){
            case 1:
                return High;
            case 2:
                return Medium;
            case 3:
                return Low;
			case 4:
				return XLow;
			case 5:
				return XXLow;
			case 6:
				return Lowest;
			case 7:
				return Silence;
			default:
                return Medium;
        }
    }

    public int getCode(){
        return code;
    }

    public int getValue(){
        // Silence matches no case, so it keeps Integer.MAX_VALUE. XLow works out to FREQUENCY_LOW
        // * 3 = 90000 ms.
        int value = Integer.MAX_VALUE;
        switch (this){
            case High:
                value = FREQUENCY_HIGH;
                break;
            case Medium:
                value = FREQUENCY_MEDIUM;
                break;
            case Low:
                value = FREQUENCY_LOW;
                break;
			case XLow:
				value = FREQUENCY_X_LOW;
				break;
			case XXLow:
				value = FREQUENCY_XX_LOW;
				break;
			case Lowest:
				value = FREQUENCY_LOWEST;
				break;
        }

        return value;
    }
}
