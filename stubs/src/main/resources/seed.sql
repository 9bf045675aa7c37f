-- Topology base inventory (issue 2). Devices on 127.0.0.2-6; MOIDs 1-11 in this order.
-- Interfaces are '<device>-IF-<ifIndex>'; PHYSMEDIA is the ifType (6 Ethernet, 22 serial).
INSERT INTO ManagedObject (NAME, DISPLAYNAME, TYPE, CLASSNAME, STATUS, STATE, PARENTKEY, MANAGED, STATUSPOLLENABLED, POLLINTERVAL) VALUES
('router1.lab', 'Core Router', 'Cisco 2600', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('switch1.lab', 'Access Switch', 'Cisco Catalyst', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('winsrv1.lab', 'Windows File Server', 'Windows 2003', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('linsrv1.lab', 'Linux Web Server', 'Linux', 'OpManagerObject', 5, 1, NULL, 'true', 'true', 300),
('dc1.lab', 'Domain Controller', 'Windows 2003', 'DCObject', 5, 1, NULL, 'true', 'true', 300),
('router1.lab-IF-1', 'FastEthernet0/0', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('router1.lab-IF-2', 'FastEthernet0/1', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('router1.lab-IF-3', 'Serial0/0', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('switch1.lab-IF-1', 'Uplink Port 1', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('switch1.lab-IF-2', 'Server Port 2', 'Interface', 'SnmpInterface', 5, 1, NULL, 'true', 'true', 300),
('switch1.lab-IF-3', 'Spare Port 3', 'Interface', 'SnmpInterface', 1, 2, NULL, 'false', 'false', 300);
INSERT INTO TopoObject (NAME, IPADDRESS, ISSNMP, SNMPPORT, COMMUNITY, WRITECOMMUNITY, VERSION) VALUES
('router1.lab', '127.0.0.2', 'true', 161, 'public', 'private', 'v2'),
('switch1.lab', '127.0.0.3', 'true', 161, 'public', 'private', 'v1'),
('winsrv1.lab', '127.0.0.4', 'true', 161, 'public', 'private', 'v1'),
('linsrv1.lab', '127.0.0.5', 'true', 1161, 'linuxro', 'linuxrw', 'v2'),
('dc1.lab', '127.0.0.6', 'false', 161, 'public', 'private', 'v1');
INSERT INTO OpManagerObject (NAME, CATEGORY, OS, PROFILE, ADSTOREFILEPATH, ADSTOREDRIVE) VALUES
('router1.lab', 'Router', 'Cisco IOS', '', '', ''),
('switch1.lab', 'Switch', 'Cisco IOS', '', '', ''),
('winsrv1.lab', 'Server', 'Windows 2003', '', '', ''),
('linsrv1.lab', 'Server', 'Linux', '', '', ''),
('dc1.lab', 'DomainController', 'Windows 2003', '', 'C:\WINDOWS\NTDS\ntds.dit', 'C:');
INSERT INTO SnmpInterface (NAME, IFINDEX, IFDESCR, IFSPEED, IFSPEEDIN, IFSPEEDOUT, IFADMINSTATUS, IFOPERSTATUS, IFNAME, PHYSMEDIA) VALUES
('router1.lab-IF-1', 1, 'FastEthernet0/0', 100000000, 100000000, 100000000, 1, 1, 'Fa0/0', 6),
('router1.lab-IF-2', 2, 'FastEthernet0/1', 100000000, 100000000, 100000000, 1, 1, 'Fa0/1', 6),
('router1.lab-IF-3', 3, 'Serial0/0', 1544000, 1544000, 1544000, 1, 1, 'Se0/0', 22),
('switch1.lab-IF-1', 1, 'GigabitEthernet0/1', 1000000000, 1000000000, 1000000000, 1, 1, 'Gi0/1', 6),
('switch1.lab-IF-2', 2, 'FastEthernet0/2', 100000000, 100000000, 100000000, 1, 1, 'Fa0/2', 6),
('switch1.lab-IF-3', 3, 'FastEthernet0/3', 100000000, 100000000, 100000000, 1, 2, 'Fa0/3', 6);
INSERT INTO IpAddress (NAME, PARENTNODE, IPADDR) VALUES
('router1.lab-IF-1', 'router1.lab', '127.0.0.2'),
('router1.lab-IF-2', 'router1.lab', '127.0.1.2'),
('router1.lab-IF-3', 'router1.lab', '127.0.2.2'),
('switch1.lab-IF-1', 'switch1.lab', '127.0.0.3'),
('switch1.lab-IF-2', 'switch1.lab', NULL),
('switch1.lab-IF-3', 'switch1.lab', NULL);
INSERT INTO SnmpNode (NAME, HCTRAFFIC) VALUES
('router1.lab', 'false'),
('switch1.lab', 'true'),
('winsrv1.lab', 'false'),
('linsrv1.lab', 'false');
