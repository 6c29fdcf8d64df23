/* Stand-in for the DragonSDK channel SDK's role info: the values its setters are given. */
package com.youlongteng.dragonsdk;

public class RoleInfo {
	private String serverId;
	private String serverName;
	private String roleName;
	private String roleId;
	private String roleLevel;
	private String extend;

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	@Override
	public String toString() {
		return "serverId=" + serverId + " serverName=" + serverName + " roleName=" + roleName + " roleId=" + roleId
				+ " roleLevel=" + roleLevel + " extend=" + extend;
	}
}
