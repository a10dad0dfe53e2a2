package com.cocos.game;

/**
 * 游戏配置：渠道号 channelID 由 AppActivity.getChannelID() 交给游戏脚本
 */
public class GameConfig {
    public int channelID = 1;
}
