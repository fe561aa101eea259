package com.belrero.trifohome.bean;

/*
 * 故障code 
 */
public interface AbnormalCode {
	
	/**
	 * Codes below zero, -1 to -6, are kept apart from the fault codes numbered from 0 upward; -1
	 * means no fault.
	 */
	int NO_ERROR = -1; 
		
	int LOW_BATTERY_RECLEAN = -2; //机器低电继续清扫
	
	int LOW_RECLEAN_FOR_NOT_DISTURB = -3; //机器低电 在免打扰模式中
	
	int WATER_TANK_ERROR_NO_WATER_TANK = -4;//水箱故障(水箱缺失)
	
	int WATER_TANK_ERROR_NO_MOP_RACK = -5;//水箱故障(拖布支架缺失)
	
	int WATER_TANK_ERROR_NO_WATER = -6;//水箱故障(没有水)

	int FAN_OVERLOAD = 0; //风机过载 
	
	int LEFT_WHEEL_OVERLOAD = 1; //左轮过载
	
	int RIGHT_WHEEL_OVERLOAD = 2; //右轮过载
	
	int SIDE_BRUSH_OVERLOAD = 3;//边刷过载
	
	int ROLLING_BRUSH_OVERLOAD = 4;//主刷过载
	
	int LEFT_BUMPER_STUCK = 5;//左碰撞卡住
	
	int RIGHT_BUMPER_STUCK = 6;//右碰撞卡住
	
	int BIN_UNINSTALLED = 7;//尘盒未安装
	
	int BIN_FULL = 8 ;//尘盒满
	
	int ROBOT_KIDNAP_CLIFF = 9; //机器人悬空(离地检测到)
	
	int BATTERY_LOW = 10;//电量低
	
	int ROBOT_STUCK_IMU = 11; //机器人被卡住
	
	int MEMORY_HIGH = 12;//内存不足
	
	int TOF_DUST_DETECTED = 13;//tof识别到扬尘	
	
	int SMALL_AREA_STUCK = 14;//小范围区域卡住
	
	//-----------扫地机与Viva的交互故障码----------
	
	int VIVA_CLEAN_WATER_EMPTY = 20;//Viva干燥（干水箱里没有水）
	
	int VIVA_DIRTY_WATER_FULL = 21;//Viva污水满
	
	int VIVA_DIRTY_WATER_TANK_MISSING = 22;//Viva脏水箱缺失
	
	int VIVA_FILTER_MISSING = 23;//Viva清水过滤器缺失
	
	int VIVA_SCRAPER_MISSING = 24;//Viva括水器缺失
	//--------------------------------------------
	
	int CAN_NOT_FIND_DOCK = 113; //找不到基站
	
	/**
	 * Values are not in ascending order here: 113 and 100 sit between the 20-24 and 25-32 groups,
	 * so do not infer a range from position.
	 */
	int ROBOT_STUCK_OMNI_WHEEL = 100; //万向轮卡住
	
	//------------与云端交互故障码------------------
	
	int CLOUD_EXCEPTION_DOCK_CLEAN_WATER_TANK_MISSING=25;//基站清水箱缺失或者没放好
	
	int CLOUD_EXCEPTION_DOCK_CLEAN_WATER_SHORTAGE=26;//基站给的水太少或者没有水了
	
	int CLOUD_EXCEPTION_DOCK_DIRTY_WATER_TANK_MISSING=27;//基站污水箱缺失
	
	int CLOUD_EXCEPTION_DOCK_DIRTY_WATER_FULL=28;//基站污水箱满了
	
	int CLOUD_EXCEPTION_DOCK_VIVA_CLEAN_WATER_OUTLET=29;//基站清水出水异常
	
	int CLOUD_EXCEPTION_ROBOT_SLOPE=30;//车身倾斜
	
	int CLOUD_EXCEPTION_CLEAR_WASTE_PIPE=31;//车身风道堵了（提示去清空垃圾桶）

	int CLOUD_EXCEPTION_FAN_PIPE=32;
	//------------------------------------------
	interface LowBatteryReClean{
		/**
		 * These status values are strings, unlike the int codes above, so compare them with
		 * equals.
		 */
		String NORMAL_STATUS= "0"; //状态正常,没在低电继续清扫
		
		String LOW_BATTERY_RECLEAN_FOR_DEV = "1";//低电继续清扫
	}
}
